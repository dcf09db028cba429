/*
 * Part of the backend stand-in (see Backend): the endpoints of the Activity area.
 */
package backend;

final class ActivityApi {
    private ActivityApi() {
    }

    static void register(final Backend b) {
    }
}
