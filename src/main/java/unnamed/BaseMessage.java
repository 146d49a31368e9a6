package unnamed;

/**
 * A message passed between the app's parts: what it is about and the data that goes with it.
 */
public class BaseMessage {
    private int what;
    private Object data;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
