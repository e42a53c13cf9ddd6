// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.callbacks;

/** An error of the SDK or of its backend: a code, a message, the raw body and the cause. */
public class GoSellError {
    private final int errorCode;
    private final String errorMessage;
    private final String errorBody;
    private final Throwable throwable;

    public GoSellError(int errorCode, String errorMessage, String errorBody) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorBody = errorBody;
        this.throwable = new Exception(errorCode + ": " + errorMessage);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    public String getErrorBody() { return errorBody; }

    public Throwable getThrowable() { return throwable; }
}
