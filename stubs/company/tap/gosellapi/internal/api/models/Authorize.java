// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Customer;

/** An authorization: a charge held on the card, with the source (token) it was made from. */
public class Authorize extends Charge {
    private final Source source;

    public Authorize(String id, String status, String description, Response response, Customer customer, TokenizedCard card, Source source) {
        super(id, status, description, response, customer, card);
        this.source = source;
    }

    public Source getSource() { return source; }

    public static class Source {
        private final String id;

        public Source(String id) { this.id = id; }

        public String getId() { return id; }
    }
}
