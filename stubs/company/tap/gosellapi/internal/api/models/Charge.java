// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Customer;

/** A charge (or card save) and its outcome: status "CAPTURED" when paid, "DECLINED" when the card was refused. */
public class Charge {
    private final String id;
    private final String status;
    private final String description;
    private final Response response;
    private final Customer customer;
    private final TokenizedCard card;

    public Charge(String id, String status, String description, Response response, Customer customer, TokenizedCard card) {
        this.id = id;
        this.status = status;
        this.description = description;
        this.response = response;
        this.customer = customer;
        this.card = card;
    }

    public String getId() { return id; }

    public String getStatus() { return status; }

    public String getDescription() { return description; }

    public Response getResponse() { return response; }

    public Customer getCustomer() { return customer; }

    public TokenizedCard getCard() { return card; }

    @Override
    public String toString() { return "Charge(" + id + ", " + status + ")"; }
}
