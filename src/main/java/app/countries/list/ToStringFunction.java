package app.countries.list;

import q.n.a.l_2;
import q.n.b.g;
import q.n.b.i;
import q.n.b.m_2;

/**
 * Maps each text change CharSequence to a String. It is stateless, so one shared instance serves.
 * getName, getOwner and getSignature describe CharSequence.toString.
 */
public final class ToStringFunction extends g implements l_2 {
    public static final ToStringFunction INSTANCE = new ToStringFunction();

    public ToStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object input) {
        CharSequence sequence = (CharSequence) input;
        i.f(sequence, "p1");
        return sequence.toString();
    }

    @Override
    public final String getName() {
        return "toString";
    }

    @Override
    public final q.p.c getOwner() {
        return m_2.a(CharSequence.class);
    }

    @Override
    public final String getSignature() {
        return "toString()Ljava/lang/String;";
    }
}
