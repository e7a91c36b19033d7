// Stand-in for the vendor downloader's download-model interface (not the vendor's code): only the
// getters the project's f implements.
package com.ss.android.a.a.b;

import com.ss.android.socialbase.downloader.c.q;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface c {

    String a();

    long b();

    long c();

    String d();

    String e();

    Map<String, String> f();

    boolean g();

    boolean h();

    boolean i();

    String j();

    boolean k();

    int l();

    String m();

    boolean n();

    String o();

    String p();

    com.ss.android.a.a.c.b q();

    List<String> r();

    JSONObject s();

    int t();

    com.ss.android.a.a.c.f u();

    boolean v();

    q w();
}
