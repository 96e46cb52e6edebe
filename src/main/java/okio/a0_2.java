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
 * Static entry points that each forward their arguments unchanged to b0_2 or c0_2. Nothing here
 * adds checks or keeps state.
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
        return b0_2.b(file);
    }

    @NotNull
    @JvmName(
            name = "blackhole"
    )
    public static final Sink b() {
        return c0_2.a();
    }

    @NotNull
    public static final BufferedSink c(@NotNull Sink sink) {
        return c0_2.b(sink);
    }

    @NotNull
    public static final BufferedSource d(@NotNull Source source) {
        return c0_2.c(source);
    }

    public static final boolean e(@NotNull AssertionError e) {
        return b0_2.d(e);
    }

    @JvmOverloads
    @NotNull
    public static final Sink g(@NotNull File file, boolean append) throws FileNotFoundException {
        return b0_2.f(file, append);
    }

    // Passes all four arguments straight to b0_2.j, including mask and handler.
    public static Sink k(File file, boolean append, int mask, Object handler) throws FileNotFoundException {
        return b0_2.j(file, append, mask, handler);
    }

    @NotNull
    public static final Sink h(@NotNull OutputStream stream) {
        return b0_2.g(stream);
    }

    @NotNull
    public static final Sink i(@NotNull Socket socket) throws IOException {
        return b0_2.h(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Sink j(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return b0_2.i(path, options);
    }

    @NotNull
    public static final Source l(@NotNull File file) throws FileNotFoundException {
        return b0_2.k(file);
    }

    @NotNull
    public static final Source m(@NotNull InputStream stream) {
        return b0_2.l(stream);
    }

    @NotNull
    public static final Source n(@NotNull Socket socket) throws IOException {
        return b0_2.m(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Source o(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return b0_2.n(path, options);
    }

    @JvmOverloads
    @NotNull
    public static final Sink f(@NotNull File file) throws FileNotFoundException {
        // Equivalent to calling k with append false, mask 1 and a null handler.
        return k(file, false, 1, null);
    }
}
