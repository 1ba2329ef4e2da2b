/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls.
 */
package antara.systemhaus.com.base.util;

public class ProgramaUtil {

    /**
     * Code of this program, sent with each request.
     */
    public static final String CDPROGRAMA = "LISTA_SEPARACAO";
}
