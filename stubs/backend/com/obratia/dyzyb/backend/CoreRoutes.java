/* Backend replacement: start, login, logout, member, version, SMS, password reset, invite poster, upload and customer service. */
package com.obratia.dyzyb.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.LoginOuterClass;
import com.obratia.dyzyb.proto.MemberOuterClass;
import com.obratia.dyzyb.proto.Memberinviter;
import com.obratia.dyzyb.proto.PBPublicOuterClass;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class CoreRoutes implements Backend.Module {
    static final class Data {
        Version version;
        Kefu kefu;
        List<Background> qrcode_backgrounds;
    }

    static final class Version {
        int version_code;
        String version_name;
        String download_url;
        String content;
    }

    static final class Kefu {
        String member_id;
        String member_name;
        String member_avatar;
        String member_mobile;
        String chat_id;
    }

    static final class Background {
        String adv_code;
        String left;
        String top;
    }

    private final Data data = Backend.load("core.json", Data.class);

    /** A JPEG of the QR code of the member's invite link (what upload/qrcode<member_id>.jpg shows). */
    static byte[] inviteQrcode(String memberId) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(Backend.SITE + "dist/index.html#/register?inviter_id=" + memberId,
                BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
    private final AtomicInteger uploads = new AtomicInteger();

    @Override
    public void register(Backend b) {
        b.open("index/get_site_domain", c -> Backend.Reply.ok(Index.get_site_domain.newBuilder().setHost(Backend.SITE).build()));
        b.open("index/get_form_token", c -> {
            PBPublicOuterClass.get_form_token req = PBPublicOuterClass.get_form_token.parseFrom(c.data);
            if (req.getAction().isEmpty()) {
                return Backend.Reply.fail(400, "参数错误");
            }
            return Backend.Reply.ok(req.toBuilder().setFormToken(b.issueFormToken(req.getAction())).build());
        });
        b.open("login/index", c -> {
            LoginOuterClass.Login req = LoginOuterClass.Login.parseFrom(c.data);
            if (!c.formToken("index")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            Member m = b.memberByMobile(req.getUsername());
            if (m == null || !m.password.equals(req.getPassword())) {
                return Backend.Reply.fail(400, "账号或密码错误");
            }
            return Backend.Reply.ok(LoginOuterClass.Login.newBuilder().setKey(b.login(m)).setChatId(m.chat_id)
                    .setChatPwd(m.chat_pwd).setPushId(m.push_id).build());
        });
        b.open("logout/index", c -> {
            b.logout(c.pub.getKey());
            return Backend.Reply.done("退出成功");
        });
        b.route("member/get_member_info", c -> {
            Member m = c.member;
            return Backend.Reply.ok(MemberOuterClass.Member.newBuilder().setMemberId(m.member_id)
                    .setMemberMobile(m.member_mobile).setMemberName(m.member_name)
                    .setTruename(m.truename).setIsApprove(m.is_approve).setIsBank(m.is_bank).build());
        });
        b.open("index/get_app_version_info", c -> Backend.Reply.ok(Index.get_app_version_info.newBuilder()
                .setClient(Index.get_app_version_info.parseFrom(c.data).getClient())
                .setVersionCode(data.version.version_code).setVersionName(data.version.version_name)
                .setDownloadUrl(data.version.download_url).setContent(data.version.content).build()));
        b.open("connect/get_sms_captcha", c -> {
            Connect.captcha req = Connect.captcha.parseFrom(c.data);
            if (!req.getPhone().matches("1\\d{10}")) {
                return Backend.Reply.fail(400, "手机号码格式错误");
            }
            if (b.memberByMobile(req.getPhone()) == null) {
                return Backend.Reply.fail(400, "该手机号未注册");
            }
            b.sendSms(req.getPhone());
            return Backend.Reply.done("验证码已发送");
        });
        b.open("connect/find_password", c -> {
            Connect.sms_register req = Connect.sms_register.parseFrom(c.data);
            if (!c.formToken("find_password")) {
                return Backend.Reply.fail(400, "表单已失效，请重试");
            }
            if (req.getPassword().length() < 6) {
                return Backend.Reply.fail(400, "密码长度不能少于6位");
            }
            if (!req.getPassword().equals(req.getRePassword())) {
                return Backend.Reply.fail(400, "两次输入的密码不一致");
            }
            Member m = b.memberByMobile(req.getPhone());
            if (m == null || !b.checkSms(req.getPhone(), req.getCaptcha())) {
                return Backend.Reply.fail(400, "验证码错误");
            }
            m.password = req.getPassword();
            return Backend.Reply.done("密码修改成功");
        });
        b.route("memberbuy/check_pd_pwd2", c -> c.member.pay_password.equals(Connect.sms_register.parseFrom(c.data).getPayword())
                ? Backend.Reply.done("支付密码正确") : Backend.Reply.fail(400, "支付密码错误"));
        b.route("memberinviter/get_my_qrcode_inviter", c -> {
            Memberinviter.get_my_qrcode_inviter.Builder reply = Memberinviter.get_my_qrcode_inviter.newBuilder()
                    .setMemberName(c.member.truename).setMemberAvatar(c.member.member_avatar)
                    .setQrcodeUrl(Backend.HOST + "upload/qrcode" + c.member.member_id + ".jpg");
            for (Background bg : data.qrcode_backgrounds) {
                reply.addImgBgList(Memberinviter.get_my_qrcode_inviter.List.newBuilder().setAdvCode(bg.adv_code)
                        .setLeft(bg.left).setTop(bg.top));
            }
            return Backend.Reply.ok(reply.build());
        });
        b.open("member/img_upload", c -> {
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) {
                return Backend.Reply.fail(400, "请选择图片");
            }
            String path = "upload/" + uploads.incrementAndGet() + ".jpg";
            b.files.put(path, file);
            return Backend.Reply.ok((Backend.HOST + path).getBytes(StandardCharsets.UTF_8));
        });
        b.route("index/get_kfu_info", c -> Backend.Reply.ok(Index.get_kfu_info.newBuilder()
                .setMemberId(data.kefu.member_id).setMemberName(data.kefu.member_name)
                .setMemberAvatar(data.kefu.member_avatar).setMemberMobile(data.kefu.member_mobile)
                .setChatId(data.kefu.chat_id).build()));
    }
}
