/*
 * Kotlin function reference that converts a CharSequence to a String, shared through the single
 * INSTANCE; the fragment maps each text-change event through it before the stream reaches
 * SearchObserver. getName, getOwner and getSignature describe the referenced CharSequence.toString
 * for reflection.
 */
package app.countries.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ToStringFunction extends FunctionReference implements Function1 {
    public static final ToStringFunction INSTANCE = new ToStringFunction();

    public ToStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object input) {
        CharSequence sequence = (CharSequence) input;
        // A null input throws here instead of reaching toString.
        Intrinsics.checkParameterIsNotNull(sequence, "p1");
        return sequence.toString();
    }

    @Override
    public final String getName() {
        return "toString";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CharSequence.class);
    }

    @Override
    public final String getSignature() {
        return "toString()Ljava/lang/String;";
    }
}
