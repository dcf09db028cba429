/*
 * Part of the backend stand-in (see Backend): the endpoints of the Set area.
 */
package backend;

final class SetApi {
    private SetApi() {
    }

    static void register(final Backend b) {
    }
}
