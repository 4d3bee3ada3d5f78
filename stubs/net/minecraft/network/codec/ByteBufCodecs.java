// Stand-in for Minecraft's ByteBufCodecs: stream codecs for plain values and collections.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
	StreamCodec<FriendlyByteBuf, Byte> BYTE = StreamCodec.of((buf, value) -> buf.writeByte(value), FriendlyByteBuf::readByte);
	StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
	StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
	StreamCodec<FriendlyByteBuf, Long> LONG = StreamCodec.of(FriendlyByteBuf::writeLong, FriendlyByteBuf::readLong);
	StreamCodec<FriendlyByteBuf, Float> FLOAT = StreamCodec.of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
	StreamCodec<FriendlyByteBuf, Double> DOUBLE = StreamCodec.of(FriendlyByteBuf::writeDouble, FriendlyByteBuf::readDouble);
	/**
	 * Takes strings of any length, where Minecraft's STRING_UTF8 caps them at 32767 characters.
	 */
	StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
	StreamCodec<FriendlyByteBuf, Identifier> IDENTIFIER = StreamCodec.of(FriendlyByteBuf::writeIdentifier, FriendlyByteBuf::readIdentifier);

	static <B extends FriendlyByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element) {
		return StreamCodec.of((buf, values) -> {
			buf.writeVarInt(values.size());
			for (V value : values) {
				element.encode(buf, value);
			}
		}, buf -> {
			int size = buf.readVarInt();
			C values = factory.apply(size);
			for (int i = 0; i < size; i++) {
				values.add(element.decode(buf));
			}
			return values;
		});
	}

	static <B extends FriendlyByteBuf, V> StreamCodec<B, List<V>> list(StreamCodec<? super B, V> element) {
		return collection(java.util.ArrayList::new, element);
	}

	static <E extends Enum<E>> StreamCodec<FriendlyByteBuf, E> enumCodec(Class<E> type) {
		return StreamCodec.of(FriendlyByteBuf::writeEnum, buf -> buf.readEnum(type));
	}
}
