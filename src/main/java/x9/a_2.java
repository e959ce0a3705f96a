/*
 * Builds four k_2 holders in a static initializer and checks each with Objects.requireNonNull. Any
 * throwable is passed to v9.a_2.b and its result is thrown, so a failure aborts class
 * initialization. Only the b_2 holder's instance, a t9.c_2, is published as a.
 */
package x9;

import j9.k_2;

import java.util.Objects;

import t9.g_2;
import t9.h_2;

public final class a_2 {
    public static final k_2 a;

    static {
        try {
            Objects.requireNonNull(d_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw v9.a_2.b(e);
        }
        try {
            Objects.requireNonNull(a_3.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw v9.a_2.b(e);
        }
        k_2 scheduler;
        try {
            scheduler = b_2.a;
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw v9.a_2.b(e);
        }
        a = scheduler;
        h_2 instance = h_2.a;
        h_2 sameInstance = h_2.a;
        try {
            Objects.requireNonNull(c_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw v9.a_2.b(e);
        }
    }

    public static final class c_2 {
        public static final k_2 a = new t9.d_2();
    }

    public static final class b_2 {
        public static final k_2 a = new t9.c_2();
    }

    public static final class a_3 {
        public static final k_2 a = new t9.b_2();
    }

    /**
     * Each nested holder creates its k_2 when that holder class is first initialized, which the
     * first read of its field in the static block triggers.
     */
    public static final class d_2 {
        public static final k_2 a = new g_2();
    }
}
