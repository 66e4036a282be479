package apibuilder

import org.json.JSONArray
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertTrue

/** Compares a built message with the expected JSON text, keys in any order, elements in order. */
fun assertJson(expected: String, actual: JSONArray) =
    assertTrue(JSONArray(expected).similar(actual), "expected $expected, got $actual")

/**
 * Same check for a single object; similar compares nested values as well as keys.
 */
fun assertJson(expected: String, actual: JSONObject) =
    assertTrue(JSONObject(expected).similar(actual), "expected $expected, got $actual")
