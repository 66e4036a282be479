/*
 * Checks that each error manager command builds a single JSON object holding the command name and,
 * where it takes one, its argument under Language or Code, with no RequestId.
 */
package apibuilder.error

import apibuilder.assertJson
import enumstorage.language.Language
import org.junit.jupiter.api.Test

class CommandErrorManagerApiTest {

    @Test
    fun `commands carry the command and its argument only`() {
        assertJson("""{"Command":"SetLanguage","Language":"German"}""", CommandErrorManagerApi.setLanguage(Language.German))
        assertJson("""{"Command":"DeleteMessage","Code":8}""", CommandErrorManagerApi.deleteMessage(8))
        assertJson("""{"Command":"DeleteAllMessages"}""", CommandErrorManagerApi.deleteAllMessages())
        assertJson("""{"Command":"GetAllMessages"}""", CommandErrorManagerApi.getAllMessages())
    }
}
