/*
 * Exposes Okio stream conversions as static helpers that take the converted object as their first
 * parameter. Files, streams and sockets become Sinks or Sources, and the buffer helpers wrap those
 * in buffered versions. Every method just returns the matching Okio call, so checked exceptions
 * and behaviour come from Okio.
 */
package zq;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public final class StreamAdapters {
	
	/**
	 * The result is whatever Okio.isAndroidGetsocknameError reports for this error.
	 */
	public static final boolean isAssertionError(@NotNull AssertionError $this$isAssertionError) {
		return Okio.isAndroidGetsocknameError($this$isAssertionError);
		
	}
	
	
	@NotNull
	public static final Sink sink(@NotNull File $this$sink) throws FileNotFoundException {
		return Okio.sink($this$sink, false);
		
	}
	
	
	/**
	 * The int and Object arguments pass straight to Okio.sink$default; no defaulting happens here.
	 */
	public static Sink appendingSink$default(File file, boolean z, int i, Object obj) throws FileNotFoundException {
		return Okio.sink$default(file, z, i, obj);
		
	}
	
	
	@NotNull
	public static final Sink appendingSink(@NotNull File $this$appendingSink, boolean append) throws FileNotFoundException {
		return Okio.sink($this$appendingSink, append);
		
	}
	
	
	@NotNull
	public static final Sink sink(@NotNull OutputStream $this$sink) {
		return Okio.sink($this$sink);
		
	}
	
	
	@NotNull
	public static final Sink sink(@NotNull Socket $this$sink) throws IOException {
		// Declares IOException because Okio's socket conversion can throw it.
		return Okio.sink($this$sink);
		
	}
	
	
	@NotNull
	public static final Source source(@NotNull File $this$source) throws FileNotFoundException {
		return Okio.source($this$source);
		
	}
	
	
	@NotNull
	public static final Source source(@NotNull InputStream $this$source) {
		return Okio.source($this$source);
		
	}
	
	
	@NotNull
	public static final Source source(@NotNull Socket $this$source) throws IOException {
		return Okio.source($this$source);
		
	}
	
	
	@NotNull
	public static final Sink blackholeSink() {
		// The returned sink accepts writes and discards every byte.
		return Okio.blackhole();
		
	}
	
	
	@NotNull
	public static final BufferedSink buffer(@NotNull Sink $this$buffer) {
		return Okio.buffer($this$buffer);
		
	}
	
	
	@NotNull
	public static final BufferedSource bufferSource(@NotNull Source $this$buffer) {
		return Okio.buffer($this$buffer);
		
	}
	
}
