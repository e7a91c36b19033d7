/*
 * Holds a set of settings exposed through interface c, filled only through the nested builder a.
 * Each builder setter stores one value, a() copies every builder field into a new f through the
 * private constructor, and the getters then return those fields or fixed constants. Builder fields
 * with no setter shown keep their initial values (zero, null, false, or true for k and l), so
 * getters such as b(), c(), d(), e(), f(), l(), m(), p(), u() and w() return those defaults.
 */
package com.ss.android.a.a.b;

import com.ss.android.socialbase.downloader.c.q;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class f implements c {

    private long b;
    private long c;

    private String a_12;

    private String d;

    private String e;

    private Map<String, String> f_3;

    private boolean g;

    private boolean h;

    private boolean i;

    private JSONObject j;

    private boolean k;

    private boolean l;

    private String m;

    private String n;

    private String o;

    private boolean p;

    private int q;

    private String r;

    private com.ss.android.a.a.c.f s;

    private boolean t;

    private q u;

    // Builder; fields not set through a setter keep their defaults.
    public static class a {

        /**
         * Builder fields a, b and c land in the outer fields b, c and a_12, so the letters are
         * shifted by one for these three.
         */
        private long a;
        private long b;
        private String c;

        private String d;

        private String e;

        private Map<String, String> f;

        private boolean g = true;

        private boolean h = true;

        private boolean i = false;

        private JSONObject j;

        private boolean k = true;

        private boolean l = true;

        private String m;

        private String n;

        private String o;

        private boolean p;

        private int q;

        private String r;

        private com.ss.android.a.a.c.f s;

        private boolean t;

        private q u;

        /**
         * Sets the value that ends up in a_12 and is returned by the outer a().
         */
        public a a (String c) {
            this.c = c;
            return this;
        }

        public a a (boolean g) {
            this.g = g;
            return this;
        }

        public a b(boolean h) {
            this.h = h;
            return this;
        }

        /**
         * Stored as m, which the outer class returns from j(), not m().
         */
        public a b(String m) {
            this.m = m;
            return this;
        }

        /**
         * Stored as p and read back through k().
         */
        public a c(boolean p) {
            this.p = p;
            return this;
        }

        /**
         * Stored as t and read back through v().
         */
        public a d(boolean t) {
            this.t = t;
            return this;
        }

        /**
         * Each call builds a new f from the builder's current values, so later setter calls do not
         * change objects already built.
         */
        public f a () {
            return new f(this);
        }

    }

    /**
     * Copies by position, not by name, for the first three fields: builder a to b, b to c, c to
     * a_12; all other fields share names.
     */
    private f (a builder) {
        b = builder.a;
        c = builder.b;
        a_12 = builder.c;
        d = builder.d;
        e = builder.e;
        f_3 = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
        m = builder.m;
        n = builder.n;
        o = builder.o;
        p = builder.p;
        q = builder.q;
        r = builder.r;
        s = builder.s;
        t = builder.t;
        u = builder.u;
    }

    @Override
    public long b() {
        return this.b;
    }

    @Override
    public long c() {
        return this.c;
    }

    @Override
    public String a() {
        return this.a_12;
    }

    @Override
    public String d() {
        return this.d;
    }

    @Override
    public String e() {
        return this.e;
    }

    @Override
    public Map<String, String> f() {
        return this.f_3;
    }

    @Override
    public boolean g() {
        return this.g;
    }

    @Override
    public boolean h() {
        return this.h;
    }

    @Override
    public boolean i() {
        return this.i;
    }

    /**
     * Getter names do not match field names from here on: j() returns m, k() returns p, l()
     * returns q, m() returns r.
     */
    @Override
    public String j() {
        return this.m;
    }

    @Override
    public boolean k() {
        return this.p;
    }

    @Override
    public int l() {
        return this.q;
    }

    @Override
    public String m() {
        return this.r;
    }

    /**
     * This and the next five getters ignore the builder and always return false, null, null, null,
     * null and 0 respectively.
     */
    @Override
    public boolean n() {
        return false;
    }

    @Override
    public String o() {
        return null;
    }

    @Override
    public String p() {
        // Returns field o, which has no setter in the builder, so it stays null.
        return this.o;
    }

    @Override
    public com.ss.android.a.a.c.b q() {
        return null;
    }

    @Override
    public List<String> r() {
        return null;
    }

    @Override
    public JSONObject s() {
        return null;
    }

    @Override
    public int t() {
        return 0;
    }

    @Override
    public com.ss.android.a.a.c.f u() {
        return this.s;
    }

    @Override
    public boolean v() {
        return this.t;
    }

    @Override
    public q w() {
        return this.u;
    }
}
