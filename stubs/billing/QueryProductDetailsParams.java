// Stand-in for the Play Billing library's QueryProductDetailsParams (builder fields set directly).
package billing;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        // Takes the list unchecked; the library's builder rejects an empty list or mixed product
        // types.
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
