// Stand-in for the serialization library's DataResult: a value, or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public final class DataResult<R> {
	private final R value;
	private final String error;

	private DataResult(R value, String error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(java.util.function.Supplier<String> message) {
		// The supplier runs at once; the library defers it until the message is read.
		return new DataResult<>(null, message.get());
	}

	public Optional<R> result() {
		return error == null ? Optional.ofNullable(value) : Optional.empty();
	}

	public Optional<String> error() {
		return Optional.ofNullable(error);
	}

	public boolean isSuccess() {
		return error == null;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return error == null ? success(function.apply(value)) : new DataResult<>(null, error);
	}

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
		return error == null ? function.apply(value) : new DataResult<>(null, error);
	}

	public R getOrThrow() {
		if (error != null) {
			throw new IllegalStateException(error);
		}
		return value;
	}

	public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
		if (error != null) {
			throw exception.apply(error);
		}
		return value;
	}

	/**
	 * No partial value exists here, so an error gives empty.
	 */
	public Optional<R> resultOrPartial(java.util.function.Consumer<String> onError) {
		if (error != null) {
			onError.accept(error);
		}
		return result();
	}
}
