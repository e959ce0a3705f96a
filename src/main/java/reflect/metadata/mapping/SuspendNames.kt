/*
 * Holds the qualified name kotlin.suspend and a second identifier built from h_2.i and the short
 * name suspend.
 */
package reflect.metadata.mapping

import tb.a_2
import tb.c_2
import tb.e_2
import ua.h_2

object SuspendNames {
    val SUSPEND_FQ_NAME: c_2 = c_2("kotlin.suspend")

    val REFLECT_BOX_FQ_NAME_ID : a_2 = a_2(
        h_2.i,
        e_2.h("suspend")
    )

}
