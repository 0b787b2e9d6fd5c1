/* Backend replacement: one request as a route sees it. */
package com.obratia.dyzyb.backend;

import com.obratia.dyzyb.proto.PBPublicOuterClass;

import java.util.Map;

public final class Call {
    public final Backend backend;
    /** the lower-cased path after index.php/mobile/, e.g. "member_bank/index" */
    public final String path;
    /** the request message's bytes (empty when none was sent) */
    public final byte[] data;
    public final PBPublicOuterClass.PBPublic pub;
    /** the member whose key was sent, or null */
    public final Member member;
    public final Map<String, String> params;
    public final Map<String, byte[]> files;

    Call(Backend backend, String path, byte[] data, PBPublicOuterClass.PBPublic pub, Member member,
         Map<String, String> params, Map<String, byte[]> files) {
        this.backend = backend;
        this.path = path;
        this.data = data;
        this.pub = pub;
        this.member = member;
        this.params = params;
        this.files = files;
    }

    /** True once when the request carries a form token issued for this action. */
    public boolean formToken(String action) {
        return backend.useFormToken(pub.getFormToken(), action);
    }
}
