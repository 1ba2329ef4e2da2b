/*
 * Replacement of the maker's base library, which is not served anywhere: only the members that
 * the app calls. A plain stand-in for the sign-in: it holds what the user typed.
 */
package antara.systemhaus.com.base.util;

public class UsuarioSession {

    private static final UsuarioSession INSTANCE = new UsuarioSession();

    private String userName;
    private Integer cdEmpresaLogada;
    private Integer cdPessoa;

    public static UsuarioSession getInstance() {
        return INSTANCE;
    }

    public void logIn(String userName, Integer cdEmpresaLogada, Integer cdPessoa) {
        this.userName = userName;
        this.cdEmpresaLogada = cdEmpresaLogada;
        this.cdPessoa = cdPessoa;
    }

    public void logOut() {
        logIn(null, null, null);
    }

    public String getUserName() {
        return userName;
    }

    public Integer getCdEmpresaLogada() {
        return cdEmpresaLogada;
    }

    public Integer getCdPessoa() {
        return cdPessoa;
    }
}
