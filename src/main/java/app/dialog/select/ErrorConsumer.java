package app.dialog.select;

/**
 * Receives the failure of a source switch and leaves the dialog as it is.
 */
public class ErrorConsumer implements l9.e_2 {
    public ErrorConsumer(DataSourceSelectDialog dialog) {
    }
    @Override
    public void accept(Object o) throws Throwable {
        Throwable throwable = (Throwable) o;
    }
}
