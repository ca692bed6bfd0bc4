// Stand-in for the Play Billing library's BillingFlowParams (c_2) and its nested params.
package g1;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<a_2> e;
    public ArrayList f;
    public boolean g;

    /** ProductDetailsParams: the product and the chosen offer token. */
    public static class a_2 {
        public final e_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_3 {
            public e_2 a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: old purchase token, external transaction id, replacement mode. */
    public static class b_2 {
        public String a;
        public String b;
        public int c;
    }
}
