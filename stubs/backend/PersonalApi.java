/*
 * Part of the backend stand-in (see Backend): the endpoints of the Personal area.
 */
package backend;

final class PersonalApi {
    private PersonalApi() {
    }

    static void register(final Backend b) {
    }
}
