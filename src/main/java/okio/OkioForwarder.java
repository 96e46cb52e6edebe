/*
 * Java callers get file, stream, socket and path sinks and sources, plus buffering wrappers, from
 * these statics; each returns what the matching Okio call returns and lets its exceptions pass
 * through. The one-argument sink(File) goes through sink$default, which settles append before it
 * reaches Okio.sink(file, append).
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import kotlin.Metadata;
import kotlin.jvm.JvmName;
import kotlin.jvm.JvmOverloads;
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import org.jetbrains.annotations.NotNull;

/**
 * Static entry points that each forward their arguments to okio's Okio facade. Nothing here adds
 * checks or keeps state.
 */
@Metadata(
        mv = {1, 4, 0},
        bv = {1, 0, 3},
        k = 4,
        d1 = {"okio/b0", "okio/c0"},
        d2 = {}
)
public final class OkioForwarder {
    @NotNull
    public static final Sink appendingSink(@NotNull File file) throws FileNotFoundException {
        // Opens the file so that writes go after its existing content; a file that cannot be
        // opened throws FileNotFoundException.
        return Okio.appendingSink(file);
    }

    @NotNull
    @JvmName(
            name = "blackhole"
    )
    public static final Sink blackhole() {
        // A sink that discards every byte written to it.
        return Okio.blackhole();
    }

    @NotNull
    public static final BufferedSink buffer(@NotNull Sink sink) {
        // Buffered bytes reach the wrapped sink only on flush, close or when the buffer fills.
        return Okio.buffer(sink);
    }

    @NotNull
    public static final BufferedSource buffer(@NotNull Source source) {
        return Okio.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(@NotNull AssertionError e) {
        return Okio.isAndroidGetsocknameError(e);
    }

    @JvmOverloads
    @NotNull
    public static final Sink sink(@NotNull File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    // Kotlin's default-argument bridge: bit 1 of mask means append takes its default, false;
    // handler is unused.
    public static Sink sink$default(File file, boolean append, int mask, Object handler) throws FileNotFoundException {
        // With mask 1 the expression is false whatever append holds; with mask 0 it is append
        // itself, so mask 0 with append true opens for appending.
        return Okio.sink(file, (mask & 1) == 0 && append);
    }

    @NotNull
    public static final Sink sink(@NotNull OutputStream stream) {
        return Okio.sink(stream);
    }

    @NotNull
    public static final Sink sink(@NotNull Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Sink sink(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return Okio.sink(path, options);
    }

    @NotNull
    public static final Source source(@NotNull File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    @NotNull
    public static final Source source(@NotNull InputStream stream) {
        return Okio.source(stream);
    }

    @NotNull
    public static final Source source(@NotNull Socket socket) throws IOException {
        return Okio.source(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Source source(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return Okio.source(path, options);
    }

    // Only the file is given, so append settles to false and an existing file is truncated, not
    // appended to.
    @JvmOverloads
    @NotNull
    public static final Sink sink(@NotNull File file) throws FileNotFoundException {
        // Equivalent to calling sink$default with append false, mask 1 and a null handler.
        return sink$default(file, false, 1, null);
    }
}
