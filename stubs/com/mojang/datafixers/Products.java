// Stand-in for DataFixerUpper's Products: the groups of record fields that RecordCodecBuilder.Instance.group returns.
package com.mojang.datafixers;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Only P1 to P8 are defined, where DataFixerUpper goes up to P16, and none of them has
 * DataFixerUpper's and() or its field accessors.
 */
public final class Products {
	private Products() {
	}

	public static final class P1<O, T1> {
		private final RecordCodecBuilder<O, T1> t1;

		public P1(RecordCodecBuilder<O, T1> t1) {
			this.t1 = t1;
		}

		/**
		 * The instance argument is ignored: the fields are joined straight into one map codec,
		 * where DataFixerUpper's apply works through the given applicative.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, java.util.function.Function<T1, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				}
			});
		}
	}

	public static final class P2<O, T1, T2> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;

		public P2(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
			this.t1 = t1;
			this.t2 = t2;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, java.util.function.BiFunction<T1, T2, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				}
			});
		}
	}

	public static final class P3<O, T1, T2, T3> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;

		public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function3<T1, T2, T3, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				}
			});
		}
	}

	public static final class P4<O, T1, T2, T3, T4> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;
		private final RecordCodecBuilder<O, T4> t4;

		public P4(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map), t4.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				t4.encode(value, map);
				}
			});
		}
	}

	public static final class P5<O, T1, T2, T3, T4, T5> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;
		private final RecordCodecBuilder<O, T4> t4;
		private final RecordCodecBuilder<O, T5> t5;

		public P5(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
			this.t5 = t5;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function5<T1, T2, T3, T4, T5, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map), t4.decode(map), t5.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				t4.encode(value, map);
				t5.encode(value, map);
				}
			});
		}
	}

	public static final class P6<O, T1, T2, T3, T4, T5, T6> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;
		private final RecordCodecBuilder<O, T4> t4;
		private final RecordCodecBuilder<O, T5> t5;
		private final RecordCodecBuilder<O, T6> t6;

		public P6(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
			this.t5 = t5;
			this.t6 = t6;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function6<T1, T2, T3, T4, T5, T6, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map), t4.decode(map), t5.decode(map), t6.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				t4.encode(value, map);
				t5.encode(value, map);
				t6.encode(value, map);
				}
			});
		}
	}

	public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;
		private final RecordCodecBuilder<O, T4> t4;
		private final RecordCodecBuilder<O, T5> t5;
		private final RecordCodecBuilder<O, T6> t6;
		private final RecordCodecBuilder<O, T7> t7;

		public P7(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
			this.t5 = t5;
			this.t6 = t6;
			this.t7 = t7;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function7<T1, T2, T3, T4, T5, T6, T7, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map), t4.decode(map), t5.decode(map), t6.decode(map), t7.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				t4.encode(value, map);
				t5.encode(value, map);
				t6.encode(value, map);
				t7.encode(value, map);
				}
			});
		}
	}

	public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> {
		private final RecordCodecBuilder<O, T1> t1;
		private final RecordCodecBuilder<O, T2> t2;
		private final RecordCodecBuilder<O, T3> t3;
		private final RecordCodecBuilder<O, T4> t4;
		private final RecordCodecBuilder<O, T5> t5;
		private final RecordCodecBuilder<O, T6> t6;
		private final RecordCodecBuilder<O, T7> t7;
		private final RecordCodecBuilder<O, T8> t8;

		public P8(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
			this.t5 = t5;
			this.t6 = t6;
			this.t7 = t7;
			this.t8 = t8;
		}

		/**
		 * As in P1, the instance argument is ignored.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, com.mojang.datafixers.util.Function8<T1, T2, T3, T4, T5, T6, T7, T8, O> function) {
			return RecordCodecBuilder.of(o -> o, new com.mojang.serialization.MapCodec<O>() {
				public O decode(java.util.Map<String, Object> map) {
					return function.apply(t1.decode(map), t2.decode(map), t3.decode(map), t4.decode(map), t5.decode(map), t6.decode(map), t7.decode(map), t8.decode(map));
				}

				public void encode(O value, java.util.Map<String, Object> map) {
				t1.encode(value, map);
				t2.encode(value, map);
				t3.encode(value, map);
				t4.encode(value, map);
				t5.encode(value, map);
				t6.encode(value, map);
				t7.encode(value, map);
				t8.encode(value, map);
				}
			});
		}
	}
}
