/*
 * Info screen titled with the products string, showing the products text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class ProductsActivity extends InfoActivity {

    public ProductsActivity() {
        super(R.string.products, R.string.products_text);
    }
}
