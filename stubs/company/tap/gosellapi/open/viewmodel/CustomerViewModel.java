// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.viewmodel;

/** A customer as the app keeps it in its preferences (Gson turns it into JSON and back). */
public class CustomerViewModel {
    private final String ref;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String email;
    private final String sdn;
    private final String mobile;

    public CustomerViewModel(String ref, String firstName, String middleName, String lastName, String email, String sdn, String mobile) {
        this.ref = ref;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.email = email;
        this.sdn = sdn;
        this.mobile = mobile;
    }

    public String getRef() { return ref; }

    public String getFirstName() { return firstName; }

    public String getMiddleName() { return middleName; }

    public String getLastName() { return lastName; }

    public String getEmail() { return email; }

    public String getSdn() { return sdn; }

    public String getMobile() { return mobile; }
}
