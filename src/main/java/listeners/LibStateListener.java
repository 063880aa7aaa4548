package listeners;

/** Receiver of the RF libraries' states (see handlers.LibStateHandler). */
public interface LibStateListener {
}
