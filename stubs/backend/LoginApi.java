/*
 * Part of the backend stand-in (see Backend): the endpoints of the Login area.
 */
package backend;

final class LoginApi {
    private LoginApi() {
    }

    static void register(final Backend b) {
    }
}
