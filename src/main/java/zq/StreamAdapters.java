package zq;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.jetbrains.annotations.NotNull;

/**
 * Every method forwards its arguments unchanged and adds no checks of its own.
 */
public final class StreamAdapters {
	
	public static final boolean isAssertionError(@NotNull AssertionError $this$isAssertionError) {
		return o_2.c($this$isAssertionError);
		
	}
	
	
	@NotNull
	public static final y_2 sink(@NotNull File $this$sink) throws FileNotFoundException {
		return o_2.b($this$sink);
		
	}
	
	
	/**
	 * The int and Object arguments pass straight to o_2.g; no defaulting happens here.
	 */
	public static y_2 appendingSink$default(File file, boolean z, int i, Object obj) throws FileNotFoundException {
		return o_2.g(file, z, i, obj);
		
	}
	
	
	@NotNull
	public static final y_2 appendingSink(@NotNull File $this$appendingSink, boolean append) throws FileNotFoundException {
		return o_2.d($this$appendingSink, append);
		
	}
	
	
	@NotNull
	public static final y_2 sink(@NotNull OutputStream $this$sink) {
		return o_2.e($this$sink);
		
	}
	
	
	@NotNull
	public static final y_2 sink(@NotNull Socket $this$sink) throws IOException {
		return o_2.f($this$sink);
		
	}
	
	
	@NotNull
	public static final a0_2 source(@NotNull File $this$source) throws FileNotFoundException {
		return o_2.h($this$source);
		
	}
	
	
	@NotNull
	public static final a0_2 source(@NotNull InputStream $this$source) {
		return o_2.i($this$source);
		
	}
	
	
	@NotNull
	public static final a0_2 source(@NotNull Socket $this$source) throws IOException {
		return o_2.j($this$source);
		
	}
	
	
	@NotNull
	public static final y_2 blackholeSink() {
		return p_2.a();
		
	}
	
	
	@NotNull
	public static final d_2 buffer(@NotNull y_2 $this$buffer) {
		return p_2.b($this$buffer);
		
	}
	
	
	@NotNull
	public static final e_2 bufferSource(@NotNull a0_2 $this$buffer) {
		return p_2.c($this$buffer);
		
	}
	
}
