/*
 * Integration tests for the resource module against the running web server, whose port is
 * injected. Each test builds upload settings, pushes bytes through BaseUploadAct, and checks the
 * returned UploadResult. It then checks the stored bytes, either by fetching them over HTTP or by
 * reading them straight from the embedded FTP server's disk. One FTP server is started for the
 * whole class on a free port, with a single writable user whose home is a per-run directory. The
 * ftp() records point at that server with ftpPath /site, so uploaded files land under
 * ftpHome/site. Names of saved rows carry the RND suffix, so records from separate runs stay
 * apart.
 */
package com.cyvotra.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.cyvotra.BaseTest;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.resource.annotations.ResourceMethod;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.service.BrandService;
import com.cyvotra.resource.base.BaseUploadAct;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.domain.ResourcesSpace.ResourcesSpaceOwnerType;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.domain.UploadFtp;
import com.cyvotra.resource.domain.UploadOss;
import com.cyvotra.resource.domain.dto.UploadResult;
import com.cyvotra.resource.service.ImageService;
import com.cyvotra.resource.service.impl.ImageServiceImpl;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.resource.service.ResourcesSpaceService;
import com.cyvotra.resource.service.UploadFtpService;
import com.cyvotra.resource.service.UploadOssService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.util.SystemContextUtils;

import org.apache.catalina.core.ApplicationPart;
import org.apache.commons.io.IOUtils;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.tomcat.util.http.fileupload.disk.DiskFileItem;
import org.apache.tomcat.util.http.fileupload.util.FileItemHeadersImpl;
import org.hibernate.proxy.HibernateProxy;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.StandardMultipartHttpServletRequest;

/**
 * R1 uploads (local disk, FTP, object storage), R2 the resource library, R3 storage settings,
 * remote image capture and resource post-processing. A real FTP server runs for the FTP cases.
 */
public class ResourceJobTest extends BaseTest {

    /**
     * Eight random hex characters, fixed for the run. They go into every saved name, folder,
     * bucket and FTP home path.
     */
    private static final String RND = UUID.randomUUID().toString().substring(0, 8);

    private static FtpServer ftpServer;
    private static int ftpPort;
    private static File ftpHome;

    /**
     * Port of the running server; local uploads are read back through it with get().
     */
    @LocalServerPort
    private int port;
    /**
     * Base address for the object storage endpoint and access domain used by oss(), and the prefix
     * every object storage URL is checked against.
     */
    @Value("${standin.url}")
    private String standinUrl;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private UploadFtpService uploadFtpService;
    @Autowired
    private UploadOssService uploadOssService;
    @Autowired
    private ResourcesSpaceDataService dataService;
    @Autowired
    private ResourcesSpaceService spaceService;
    @Autowired
    private ImageService imageService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private BrandService brandService;

    @BeforeClass
    public static void startFtp() throws Exception {
        // Each run gets its own FTP home under target/test-ftp. Its parent directory also holds
        // the upload temp files created in upload().
        ftpHome = Files.createDirectories(new File("target/test-ftp/" + RND).toPath()).toFile().getAbsoluteFile();
        // Binding port 0 lets the OS pick a free port. The socket is closed at once, so the FTP
        // listener can bind that number next.
        try (ServerSocket socket = new ServerSocket(0)) {
            ftpPort = socket.getLocalPort();
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(ftpPort);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("uploader");
        user.setPassword("secret");
        user.setHomeDirectory(ftpHome.getAbsolutePath());
        // Write permission lets the uploader create directories and store files. Without it the
        // FTP uploads would be refused.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(user);
        factory.setUserManager(users);
        // The server is built only after the user manager is set, so it starts with the uploader
        // account known.
        ftpServer = factory.createServer();
        ftpServer.start();
    }

    @AfterClass
    public static void stopFtp() {
        // Null when startFtp failed before the server was created. Stopping is skipped then, so
        // the real failure is not hidden by a NullPointerException.
        if (ftpServer != null) {
            ftpServer.stop();
        }
    }

    @Test
    public void uploadsImageAndTextToLocalDisk() throws Exception {
        byte[] png = png(64, 48);
        UploadResult image = upload(config(null, null, null), "photo.v2.png", png, null);
        assertTrue(image.getUrl(), image.getUrl().matches("/u/gou/www/\\w+\\.png"));
        assertEquals("photo.v2", image.getFileName());
        // Size is reported in whole KB by integer division. For text(3000) below, 3000 / 1024
        // gives 2.
        assertEquals(Long.valueOf(png.length / 1024), image.getSize());
        assertEquals("64*48", image.getDimensions());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_IMAGE, image.getResourceType());
        assertArrayEquals(png, get("http://127.0.0.1:" + port + image.getUrl()));

        byte[] text = text(3000);
        // With an explicit upload path the original name "notes.txt" is kept in the URL instead of
        // a generated one.
        UploadResult notes = upload(config(null, null, null), "notes.txt", text, "/u/gou/res-" + RND);
        assertEquals("/u/gou/res-" + RND + "/notes.txt", notes.getUrl());
        assertEquals(Long.valueOf(2), notes.getSize());
        // A non-image gets an empty dimensions string rather than null.
        assertEquals("", notes.getDimensions());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_OTHER, notes.getResourceType());
        assertArrayEquals(text, get("http://127.0.0.1:" + port + notes.getUrl()));
    }

    @Test
    public void uploadsImageAndTextToFtp() throws Exception {
        // Re-reading the saved record gives the FTP settings as the service stores them.
        UploadFtp ftp = uploadFtpService.findById(ftp().getId());
        GlobalConfig config = config(GlobalConfigAttr.UPLOAD_WAY_FTP, ftp, null);
        byte[] png = png(40, 30);
        UploadResult image = upload(config, "logo.png", png, null);
        assertTrue(image.getUrl(), image.getUrl().matches("http://img\\.example/ftp/u/gou/www/\\w+\\.png"));
        assertEquals("40*30", image.getDimensions());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_IMAGE, image.getResourceType());
        assertArrayEquals(png, ftpFile(image.getUrl().substring("http://img.example/ftp".length())));

        byte[] text = text(5000);
        UploadResult notes = upload(config, "readme.txt", text, "/u/gou/ftp-" + RND);
        assertEquals("http://img.example/ftp/u/gou/ftp-" + RND + "/readme.txt", notes.getUrl());
        // 5000 bytes / 1024 = 4 KB after integer division.
        assertEquals(Long.valueOf(4), notes.getSize());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_OTHER, notes.getResourceType());
        assertArrayEquals(text, ftpFile("/u/gou/ftp-" + RND + "/readme.txt"));
        // The config holds this same object, so the wrong password takes effect without saving.
        // The next upload is expected to fail with code 14009.
        ftp.setPassword("wrong");
        assertRefused("14009", config, "late.txt", text(10), null);
    }

    @Test
    public void uploadsImageAndTextToObjectStorage() throws Exception {
        // Saved, then re-read, like the FTP record above.
        UploadOss oss = uploadOssService.findById(oss().getId());
        GlobalConfig config = config(GlobalConfigAttr.UPLOAD_WAY_OSS, null, oss);
        byte[] png = png(20, 10);
        UploadResult image = upload(config, "banner.png", png, null);
        assertTrue(image.getUrl(), image.getUrl().startsWith(standinUrl + "/oss/bucket-" + RND + "/u/gou/www/"));
        assertEquals("20*10", image.getDimensions());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_IMAGE, image.getResourceType());
        assertArrayEquals(png, get(image.getUrl()));

        byte[] text = text(1500);
        // The space in "a b.txt" comes back percent-encoded as %20 in the object URL. The file is
        // still fetched by that encoded URL.
        UploadResult notes = upload(config, "a b.txt", text, "/u/gou/oss-" + RND);
        assertEquals(standinUrl + "/oss/bucket-" + RND + "/u/gou/oss-" + RND + "/a%20b.txt", notes.getUrl());
        // 1500 / 1024 = 1 KB.
        assertEquals(Long.valueOf(1), notes.getSize());
        assertEquals(ResourcesSpaceData.RESOURCE_TYPE_OTHER, notes.getResourceType());
        assertArrayEquals(text, get(notes.getUrl()));
    }

    @Test
    public void refusesBadSuffixPathClimbingOversizeAndImageUnderOtherName() throws Exception {
        GlobalConfig config = config(null, null, null);
        // A suffix outside "png,jpg,txt" gives 14010.
        assertRefused("14010", config, "run.sh", text(10), null);
        // A path climbing with ".." gives 14009, as does a path outside /u/gou on the next line.
        assertRefused("14009", config, "x.txt", text(10), "/u/gou/../../etc");
        assertRefused("14009", config, "x.txt", text(10), "/tmp/" + RND);
        // 101 * 1024 bytes is just over the 100 limit set in config(), so the upload is refused
        // with 14012.
        assertRefused("14012", config, "big.txt", text(101 * 1024), null);
        // PNG bytes under a .txt name are refused with the same code as a bad suffix.
        assertRefused("14010", config, "pic.txt", png(8, 8), null);
        // Confirms the climbing path wrote nothing, on top of raising the error.
        assertFalse(new File("target/test-upload/etc/x.txt").exists());
    }

    @Test
    public void recordsUploadsForPlatformStoreAndMemberFolders() throws Exception {
        Member member = member();
        Store store = new Store();
        store.setStoreName("res-store-" + RND);
        store = storeService.save(store);
        ResourcesSpace platformFolder = folder(ResourcesSpace.OWNER_TYPE_PLATFORM, null, null);
        ResourcesSpace storeFolder = folder(ResourcesSpace.OWNER_TYPE_STORE, store.getId(), null);
        ResourcesSpace memberFolder = folder(ResourcesSpace.OWNER_TYPE_MEMBER, null, member.getId());
        // One upload is recorded three times, once per owner type. The three rows share a URL and
        // differ only in owner, store, member and folder.
        UploadResult up = upload(config(null, null, null), "shelf.png", png(30, 20), null);

        ResourcesSpaceData p = record(ResourcesSpaceOwnerType.platform, null, null, platformFolder, up);
        ResourcesSpaceData s = record(ResourcesSpaceOwnerType.store, store.getId(), null, storeFolder, up);
        ResourcesSpaceData m = record(ResourcesSpaceOwnerType.member, null, member.getId(), memberFolder, up);
        ResourcesSpaceData saved = dataService.findById(s.getId());
        assertEquals(ResourcesSpace.OWNER_TYPE_STORE, saved.getOwnerType());
        assertEquals(store.getId(), saved.getStoreId());
        assertEquals(storeFolder.getId(), saved.getSpace().getId());
        assertEquals("30*20", saved.getDimensions());
        assertEquals(up.getUrl(), saved.getUrl());
        // The alias is the file name without its suffix, taken from the upload's fileName.
        assertEquals("shelf", saved.getAlias());
        assertEquals(ResourcesSpace.OWNER_TYPE_PLATFORM, dataService.findById(p.getId()).getOwnerType());
        assertEquals(member.getId(), dataService.findById(m.getId()).getMemberId());
        assertEquals(ResourcesSpace.OWNER_TYPE_MEMBER, dataService.findById(m.getId()).getOwnerType());

        // Only the one store folder comes back for this store id, though platform and member
        // folders exist too.
        List<ResourcesSpace> storeFolders = spaceService.getList(store.getId(), null, new PaginableRequest(0, 10));
        assertEquals(1, storeFolders.size());
        assertEquals(storeFolder.getId(), storeFolders.get(0).getId());
        Map<String, String[]> inFolder = new HashMap<>();
        // The filter key selects data rows by folder id. Only the member's row sits in that
        // folder.
        inFolder.put("EQ_space.id_Integer", new String[] {memberFolder.getId().toString()});
        List<ResourcesSpaceData> memberFiles = dataService.getList(inFolder, new PaginableRequest(), false);
        assertEquals(1, memberFiles.size());
        assertEquals(m.getId(), memberFiles.get(0).getId());
        // Counts rows for the store, so only s is counted, not p or m.
        assertEquals(Integer.valueOf(1), dataService.selectCount(store.getId()));
        assertEquals(3, dataService.findByIds(new Integer[] {p.getId(), s.getId(), m.getId()}).size());
        // URLs come back in the order of the ids given, one per id, even when equal.
        assertEquals(Arrays.asList(up.getUrl(), up.getUrl()), dataService.selectUrlsByIds(Arrays.asList(p.getId(), m.getId())));

        // After deleting, the row drops out of the count, out of findByIdAndHasDeleted and out of
        // findByIds. That is why three ids now give two rows.
        dataService.delete(s.getId());
        assertEquals(Integer.valueOf(0), dataService.selectCount(store.getId()));
        assertNull(dataService.findByIdAndHasDeleted(s.getId()));
        assertEquals(2, dataService.findByIds(new Integer[] {p.getId(), s.getId(), m.getId()}).size());
    }

    @Test
    public void keepsFtpAndObjectStorageSettings() throws Exception {
        UploadFtp ftp = ftp();
        ftp.setUrl("http://cdn.example/" + RND);
        uploadFtpService.update(ftp);
        assertEquals("http://cdn.example/" + RND, uploadFtpService.findById(ftp.getId()).getUrl());
        assertEquals("uploader", uploadFtpService.findById(ftp.getId()).getUsername());
        // A plain delete keeps the FTP row but sets hasDeleted, so findById still returns it.
        uploadFtpService.delete(ftp.getId());
        assertTrue(uploadFtpService.findById(ftp.getId()).getHasDeleted());

        UploadOss oss = oss();
        oss.setBucketName("other-" + RND);
        uploadOssService.update(oss);
        assertEquals("other-" + RND, uploadOssService.findById(oss.getId()).getBucketName());
        assertEquals(standinUrl + "/oss", uploadOssService.findById(oss.getId()).getEndPoint());
        // physicalDelete removes the row itself, so findById then gives null.
        uploadOssService.physicalDelete(oss.getId());
        assertNull(uploadOssService.findById(oss.getId()));
    }

    @Test
    public void capturesRemoteImageToLocalFtpAndObjectStorage() throws Exception {
        byte[] png = png(50, 40);
        // The source image is first uploaded locally, so the server itself can serve it back as
        // the remote image.
        String source = "http://127.0.0.1:" + port + upload(config(null, null, null), "remote.png", png, null).getUrl();
        // the service refuses a loopback host; the copy below lets this program stand for the remote site
        assertEquals("image download failed", new JSONObject(imageService.crawlImg(source, null, null, null, "x")).getString("message"));
        // createBean autowires the subclass like a regular bean, so it crawls with the same
        // collaborators as the real service.
        ImageService crawler = context.getAutowireCapableBeanFactory().createBean(LoopbackImageService.class);

        // A folder without a leading /u/gou gets that prefix: "crawl-RND" ends up under
        // /u/gou/crawl-RND.
        JSONObject local = new JSONObject(crawler.crawlImg(source, null, null, null, "crawl-" + RND));
        assertEquals("SUCCESS", local.getString("state"));
        assertEquals(source, local.getString("source"));
        assertTrue(local.getString("url"), local.getString("url").matches("/u/gou/crawl-" + RND + "/\\w+\\.png"));
        assertArrayEquals(png, get("http://127.0.0.1:" + port + local.getString("url")));

        UploadFtp ftp = ftp();
        // With FTP settings, the second argument is the public URL base. The folder is given here
        // already starting with /u/gou.
        JSONObject onFtp = new JSONObject(crawler.crawlImg(source, "http://pub.example", ftp, null, "/u/gou/crawl"));
        assertTrue(onFtp.getString("url").startsWith("http://pub.example/u/gou/crawl/"));
        // Removing the public base leaves the FTP-relative path, read back from ftpHome/site.
        assertArrayEquals(png, ftpFile(onFtp.getString("url").substring("http://pub.example".length())));

        // Object storage takes the short folder "crawl" and places it under /u/gou/crawl in the
        // bucket.
        JSONObject onOss = new JSONObject(crawler.crawlImg(source, null, null, oss(), "crawl"));
        assertTrue(onOss.getString("url").startsWith(standinUrl + "/oss/bucket-" + RND + "/u/gou/crawl/"));
        assertArrayEquals(png, get(onOss.getString("url")));

        String textUrl = "http://127.0.0.1:" + port + upload(config(null, null, null), "t.txt", text(100), null).getUrl();
        // A URL that serves text is refused as not an image. A folder with ".." is refused before
        // any download.
        assertEquals("not an image", new JSONObject(crawler.crawlImg(textUrl, null, null, null, "x")).getString("message"));
        assertEquals("illegal folder", new JSONObject(crawler.crawlImg(source, null, null, null, "/u/gou/../x")).getString("message"));
    }

    /** The image service with the host check off, so the test's own server can act as the remote site. */
    public static class LoopbackImageService extends ImageServiceImpl {
        /**
         * An empty body lets any host through, including 127.0.0.1.
         */
        @Override
        protected void checkHost(URL url) {
        }
    }

    @Test
    public void pushesTheResourceOfAnAnnotatedMethodsResult() throws Exception {
        UploadResult up = upload(config(null, null, null), "logo.png", png(12, 12), null);
        Brand brand = new Brand();
        brand.setName("res-brand-" + RND);
        brand.setLogo(record(ResourcesSpaceOwnerType.platform, null, null, null, up).getId());
        brand = brandService.save(brand);

        // createBean runs the bean post-processors, so the reader is wrapped by the aspect that
        // handles @ResourceMethod.
        BrandReader reader = context.getAutowireCapableBeanFactory().createBean(BrandReader.class);
        Brand read = reader.read(brand.getId());
        // The brand's resource must be a loaded entity, not a lazy Hibernate proxy, and must carry
        // the uploaded URL.
        assertFalse(read.getResourcesSpaceData() instanceof HibernateProxy);
        assertEquals(up.getUrl(), read.getResourcesSpaceData().getUrl());
    }

    /** A caller whose method carries @ResourceMethod, so ResourceAspect pushes its result. */
    public static class BrandReader {
        @Autowired
        private BrandService brandService;

        /**
         * The annotation is what brings ResourceAspect in; without it the brand returns as loaded
         * by the service.
         */
        @ResourceMethod
        public Brand read(Integer id) throws GlobalException {
            return brandService.findById(id);
        }
    }

    /**
     * Uploads through BaseUploadAct made as a bean, with the config attached as GlobalInterceptor
     * does, and the file kept on disk as the server's multipart parsing keeps it.
     */
    private UploadResult upload(GlobalConfig config, String name, byte[] data, String uploadPath) throws Exception {
        // Made through the bean factory so the action's dependencies are injected; a plain new
        // would leave them null.
        BaseUploadAct act = context.getAutowireCapableBeanFactory().createBean(BaseUploadAct.class);
        // Threshold 0 makes DiskFileItem write every byte to a temp file in the FTP home's parent
        // directory.
        DiskFileItem item = new DiskFileItem("uploadFile", null, false, name, 0, ftpHome.getParentFile());
        try (OutputStream out = item.getOutputStream()) {
            out.write(data);
        }
        FileItemHeadersImpl headers = new FileItemHeadersImpl();
        // The filename in Content-Disposition is how the multipart wrapper tells a file part from
        // a plain field. Without it, getFile would return null.
        headers.addHeader("Content-Disposition", "form-data; name=\"uploadFile\"; filename=\"" + name + "\"");
        item.setHeaders(headers);
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
        request.setContentType("multipart/form-data; boundary=b");
        // The part is added directly, so nothing parses the body. The boundary in the content type
        // is never read.
        request.addPart(new ApplicationPart(item, null));
        SystemContextUtils.setGlobalConfig(request, config);
        MultipartFile file = new StandardMultipartHttpServletRequest(request).getFile("uploadFile");
        // The upload path may be null; the action then chooses the folder and a generated file
        // name.
        return (UploadResult) act.upload(file, null, uploadPath, request, new MockHttpServletResponse()).getData();
    }

    private void assertRefused(String code, GlobalConfig config, String name, byte[] data, String uploadPath) throws Exception {
        // fail throws an AssertionError, which the GlobalException catch below does not trap. An
        // upload that succeeds therefore still fails the test.
        try {
            upload(config, name, data, uploadPath);
            fail(name + " uploaded");
        } catch (GlobalException e) {
            // The file name is the assertion message, so a failing line in a batch of refusals
            // names its case.
            assertEquals(name, code, e.getExceptionInfo().getCode());
        }
    }

    /** The upload settings: png, jpg and txt files up to 100 KB, stored the given way. */
    private GlobalConfig config(Integer uploadWay, UploadFtp ftp, UploadOss oss) {
        GlobalConfig config = new GlobalConfig();
        // init fills in defaults, including the upload way used when uploadWay is null, which the
        // local disk tests rely on.
        config.init();
        GlobalConfigAttr attr = config.getConfigAttr();
        attr.setUploadSuffix("png,jpg,txt");
        attr.setUploadSize(100);
        if (uploadWay != null) {
            attr.setUploadWay(uploadWay);
        }
        // The edited attribute object is written back before the storage settings are attached.
        config.setConfigAttr(attr);
        config.setUploadFtp(ftp);
        config.setUploadOss(oss);
        return config;
    }

    private UploadFtp ftp() throws GlobalException {
        UploadFtp ftp = new UploadFtp();
        ftp.setName("ftp-" + RND);
        ftp.setIp("127.0.0.1");
        // Points at the embedded server started in startFtp, logging in as the user created there.
        ftp.setPort(ftpPort);
        ftp.setUsername("uploader");
        ftp.setPassword("secret");
        ftp.setTimeout(10000);
        // The FTP user's home is ftpHome, so this path puts uploads under ftpHome/site. ftpFile
        // reads from there.
        ftp.setFtpPath("/site");
        // Public base prepended to the path of each FTP upload in returned URLs.
        ftp.setUrl("http://img.example/ftp");
        return uploadFtpService.save(ftp);
    }

    private UploadOss oss() throws GlobalException {
        UploadOss oss = new UploadOss();
        oss.setName("oss-" + RND);
        oss.setEndPoint(standinUrl + "/oss");
        oss.setBucketName("bucket-" + RND);
        oss.setAccessKeyId("key");
        oss.setAccessKeySecret("secret");
        // The access domain is the endpoint plus the bucket. That is why object URLs start with
        // standinUrl/oss/bucket-RND.
        oss.setAccessDomain(standinUrl + "/oss/bucket-" + RND);
        return uploadOssService.save(oss);
    }

    private Member member() throws Exception {
        Member form = new Member();
        form.setUsername("res" + RND);
        form.setPassword("pw" + RND);
        form.setEmail("res" + RND + "@mail.example");
        form.setEnabled(true);
        // The username, password and email all carry RND, so repeated runs do not clash.
        return memberService.saveUser(new MemberDto(form));
    }

    private ResourcesSpace folder(Short ownerType, Integer storeId, Integer memberId) throws GlobalException {
        ResourcesSpace folder = new ResourcesSpace();
        // The owner type is part of the name, keeping the three folders of one run apart.
        folder.setName("folder-" + ownerType + "-" + RND);
        folder.setOwnerType(ownerType);
        folder.setStoreId(storeId);
        folder.setMemberId(memberId);
        return spaceService.save(folder);
    }

    private ResourcesSpaceData record(ResourcesSpaceOwnerType type, Integer storeId, Integer memberId, ResourcesSpace folder, UploadResult up)
            throws GlobalException {
        // A null folder is passed as a null id; the brand test records its logo with no folder.
        // The size goes from Long to int.
        return dataService.save(type, storeId, memberId, folder == null ? null : folder.getId(), up.getFileName(),
                up.getSize().intValue(), up.getUrl(), up.getDimensions(), up.getResourceType());
    }

    private byte[] ftpFile(String path) throws Exception {
        return Files.readAllBytes(new File(ftpHome, "site" + path).toPath());
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 reply fails here with the URL as the message, before any body is read.
        assertEquals(url, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            return IOUtils.toByteArray(in);
        }
    }

    /**
     * A PNG of noise (so it does not compress to nothing), the same for the same size: the upload
     * content check refuses a file with "<%" in its first 8 KB, which random bytes hold now and then.
     */
    private static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The seed depends only on the size, e.g. 64x48 gives 64 * 1000 + 48 + 2 = 64050, so the
        // same size always yields the same bytes.
        Random random = new Random(width * 1000 + height + 2);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // nextInt fills every pixel with random RGB, so the PNG does not compress down to
                // nearly nothing.
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] text(int length) {
        byte[] text = new byte[length];
        // All bytes are the letter a, which contains no "<%", so the content check passes. The
        // length alone sets the KB size.
        Arrays.fill(text, (byte) 'a');
        return text;
    }
}
