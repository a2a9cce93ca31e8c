/*
 * Subclass whose b() override returns a new y9.a_2 as its c_2.
 */
package s9

import x9.c_2

open class a_2 : r9.a_2() {
    override fun b(): c_2 {
        return y9.a_2()
    }
}
