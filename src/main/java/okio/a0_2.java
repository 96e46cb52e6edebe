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
public final class a0_2 {
    @NotNull
    public static final Sink a(@NotNull File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    @NotNull
    @JvmName(
            name = "blackhole"
    )
    public static final Sink b() {
        return Okio.blackhole();
    }

    @NotNull
    public static final BufferedSink c(@NotNull Sink sink) {
        return Okio.buffer(sink);
    }

    @NotNull
    public static final BufferedSource d(@NotNull Source source) {
        return Okio.buffer(source);
    }

    public static final boolean e(@NotNull AssertionError e) {
        return Okio.isAndroidGetsocknameError(e);
    }

    @JvmOverloads
    @NotNull
    public static final Sink g(@NotNull File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    // Like Kotlin's default-argument bridge sink$default: bit 1 of mask means append takes its
    // default, false; handler is unused.
    public static Sink k(File file, boolean append, int mask, Object handler) throws FileNotFoundException {
        return Okio.sink(file, (mask & 1) == 0 && append);
    }

    @NotNull
    public static final Sink h(@NotNull OutputStream stream) {
        return Okio.sink(stream);
    }

    @NotNull
    public static final Sink i(@NotNull Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Sink j(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return Okio.sink(path, options);
    }

    @NotNull
    public static final Source l(@NotNull File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    @NotNull
    public static final Source m(@NotNull InputStream stream) {
        return Okio.source(stream);
    }

    @NotNull
    public static final Source n(@NotNull Socket socket) throws IOException {
        return Okio.source(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Source o(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return Okio.source(path, options);
    }

    @JvmOverloads
    @NotNull
    public static final Sink f(@NotNull File file) throws FileNotFoundException {
        // Equivalent to calling k with append false, mask 1 and a null handler.
        return k(file, false, 1, null);
    }
}
