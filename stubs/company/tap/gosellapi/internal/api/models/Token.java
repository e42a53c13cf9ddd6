// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.models;

/** A one-time token standing for a card. */
public class Token {
    private final String id;
    private final TokenizedCard card;

    public Token(String id, TokenizedCard card) {
        this.id = id;
        this.card = card;
    }

    public String getId() { return id; }

    public TokenizedCard getCard() { return card; }

    @Override
    public String toString() { return "Token(" + id + ")"; }
}
