package login;

/** Receives the trimmed account id and password from the password-login dialog. */
public interface OnLoginClickListener {
    void onLogin(String account, String pwd);
}
