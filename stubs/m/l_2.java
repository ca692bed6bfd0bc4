// Stand-in for Play Core's ReviewManager implementation (m.l_2): holds the review service client.
package m;

public final class l_2 {
    public final h2.g_2 i;

    public l_2(h2.g_2 service) {
        this.i = service;
    }
}
