/*
 * Part of the backend stand-in (see Backend): the endpoints of the Home area.
 */
package backend;

final class HomeApi {
    private HomeApi() {
    }

    static void register(final Backend b) {
    }
}
