/*
 * Info screen titled with the contacts string, showing the contacts text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class ContactsActivity extends InfoActivity {

    public ContactsActivity() {
        super(R.string.contacts, R.string.contacts_text);
    }
}
