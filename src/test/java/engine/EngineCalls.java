package engine;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads the calls that the engine stand-in received: it appends one line per call to the file that
 * ENGINE_CALL_LOG names (set by surefire). mark() notes where the log ends; since(mark) returns what
 * was called after it.
 */
public final class EngineCalls {
    private EngineCalls() {
    }

    private static Path log() {
        String path = System.getenv("ENGINE_CALL_LOG");
        return Paths.get(path != null ? path : "target/engine-calls.log");
    }

    public static long mark() {
        try {
            return Files.exists(log()) ? Files.size(log()) : 0L;
        } catch (IOException e) {
            return 0L;
        }
    }

    public static String since(long mark) {
        try {
            if (!Files.exists(log())) {
                return "";
            }
            byte[] all = Files.readAllBytes(log());
            return new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
