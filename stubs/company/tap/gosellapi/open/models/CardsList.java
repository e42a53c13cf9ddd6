// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.TokenizedCard;

import java.util.List;

/** The cards saved for a customer. */
public class CardsList {
    private final List<TokenizedCard> cards;

    public CardsList(List<TokenizedCard> cards) { this.cards = cards; }

    public List<TokenizedCard> getCards() { return cards; }

    @Override
    public String toString() { return "CardsList(" + cards.size() + ")"; }
}
