/*
 * Part of the backend stand-in (see Backend): the endpoints of the Auth area.
 */
package backend;

final class AuthApi {
    private AuthApi() {
    }

    static void register(final Backend b) {
    }
}
