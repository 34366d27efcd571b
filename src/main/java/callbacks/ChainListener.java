package callbacks;

/**
 * Hears the steps of one animated item: prepared (with success), started, hiding and finished.
 */
public interface ChainListener {
    void onPrepared(Object source, boolean ready);

    void onStart(Object source);

    void onHiding(Object source);

    void onFinished(Object source);
}
