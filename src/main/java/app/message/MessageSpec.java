package app.message;

/**
 * A minimal message contract: parse from a JSON string and report an app id, with no checked
 * exception on parsing.
 */
public abstract class MessageSpec {
    abstract public void parseJson(String jsonStr);
    abstract public int appId();

}
