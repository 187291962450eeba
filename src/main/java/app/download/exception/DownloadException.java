package app.download.exception;

/**
 * A download failure, carrying the error code that says which step failed.
 */
public class DownloadException extends Exception {
    private final int errorCode;

    /**
     * The message is taken from the cause's toString.
     */
    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
