/*
 * A command-line demo that runs the seven UPC calls, first on the blocking client and then on the
 * reactive one, printing each response. Some responses feed later requests. The image-post and
 * image-put IDs become the watermark's target image and picture, and the credential put's fileId
 * is used to read that file back. Each run stops at its first UpcException, which is printed with
 * its status before the next run starts.
 */
package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.CoverSource;
import cn.com.pc.upc.client.model.Font;
import cn.com.pc.upc.client.model.Position;
import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

/**
 * Runs the seven calls on both clients: UpcExample SERVER APPCODE TOKEN [PROXY_HOST PROXY_PORT].
 */
public class UpcExample {

    /**
     * Every request that takes a passport uses this one ID.
     */
    private static final long PASSPORT_ID = 1001L;

    public static void main(String[] args) {
        UpcConfig config = new UpcConfig();
        config.setUpcServer(args[0]);
        config.setAppCode(args[1]);
        config.setToken(args[2]);
        // A proxy is used only when both PROXY_HOST and PROXY_PORT are given; with four arguments
        // the host is ignored. Integer.valueOf throws if the port isn't numeric. The reactive
        // client below always connects directly.
        UpcClient client = args.length > 4 ? new UpcClient(config, args[3], Integer.valueOf(args[4]))
                : new UpcClient(config);
        // Each run has its own try block, so an error in the blocking run still lets the reactive
        // run go ahead.
        try {
            runBlocking(client);
        } catch (UpcException e) {
            System.out.println("UpcClient: UpcException " + e.getStatus() + " " + e.getMessage());
        }
        try {
            runReactive(new UpcReactiveClient(config));
        } catch (UpcException e) {
            System.out.println("UpcReactiveClient: UpcException " + e.getStatus() + " " + e.getMessage());
        }
    }

    private static void runBlocking(UpcClient client) {
        System.out.println("UpcClient: " + client.createGravatarPut(gravatarPut()));
        System.out.println("UpcClient: " + client.getGravatarInfo(gravatarGet()));
        // The picture and image responses are kept because the watermark call at the end needs
        // both of their IDs.
        UpcImagePutResponse picture = client.createImagePut(imagePut());
        System.out.println("UpcClient: " + picture);
        UpcImagePostResponse image = client.createImagePost(imagePost());
        System.out.println("UpcClient: " + image);
        UpcCredentialPutResponse file = client.createCredentialPut(credentialPut());
        System.out.println("UpcClient: " + file);
        System.out.println("UpcClient: " + client.createCredentialGet(credentialGet(file)));
        System.out.println("UpcClient: "
                + client.processWatermarkPost(watermark(image.getImageId(), picture.getImageId())));
    }

    /**
     * then waits for the previous Mono to complete and drops its value, while flatMap keeps
     * picture in scope so the watermark gets both IDs. An empty Mono from createImagePut would
     * skip the image post and the watermark, but the credential steps after then would still run.
     * block() subscribes, waits for the end and rethrows any error.
     */
    private static void runReactive(UpcReactiveClient client) {
        client.createGravatarPut(gravatarPut())
                .doOnNext(gravatar -> System.out.println("UpcReactiveClient: " + gravatar))
                .then(client.getGravatarInfo(gravatarGet()))
                .doOnNext(info -> System.out.println("UpcReactiveClient: " + info))
                .then(client.createImagePut(imagePut()))
                .doOnNext(picture -> System.out.println("UpcReactiveClient: " + picture))
                .flatMap(picture -> client.createImagePost(imagePost())
                        .doOnNext(image -> System.out.println("UpcReactiveClient: " + image))
                        .flatMap(image -> client.processWatermarkPost(
                                watermark(image.getImageId(), picture.getImageId()))))
                .doOnNext(watermark -> System.out.println("UpcReactiveClient: " + watermark))
                .then(client.createCredentialPut(credentialPut()))
                .doOnNext(file -> System.out.println("UpcReactiveClient: " + file))
                .flatMap(file -> client.createCredentialGet(credentialGet(file)))
                .doOnNext(info -> System.out.println("UpcReactiveClient: " + info))
                .block();
    }

    private static UpcGravatarPutRequest gravatarPut() {
        return UpcGravatarPutRequest.builder().passportId(PASSPORT_ID).clientIp("127.0.0.1").fileExt("png").build();
    }

    private static UpcGravatarGetRequest gravatarGet() {
        return UpcGravatarGetRequest.builder().passportId(PASSPORT_ID).build();
    }

    private static UpcImagePutRequest imagePut() {
        return UpcImagePutRequest.builder().passportId(PASSPORT_ID).fileExt("png").bizType("story").build();
    }

    private static UpcImagePostRequest imagePost() {
        UpcImagePostRequest request = new UpcImagePostRequest();
        request.setPassportId(PASSPORT_ID);
        request.setFileExt("jpg");
        request.setBizType("story");
        return request;
    }

    private static UpcCredentialPutRequest credentialPut() {
        return UpcCredentialPutRequest.builder().passportId(PASSPORT_ID).clientIp("127.0.0.1").fileExt("pdf")
                .bizType("identity").build();
    }

    /**
     * The ID comes from the earlier credential put, so this reads back the file just created.
     */
    private static UpcCredentialGetRequest credentialGet(UpcCredentialPutResponse file) {
        return UpcCredentialGetRequest.builder().fileId(file.getFileId()).build();
    }

    /**
     * A text watermark and a picture watermark (the given picture) on the image.
     */
    private static UpcWatermarkProcessRequest watermark(Long imageId, Long pictureId) {
        return UpcWatermarkProcessRequest.builder().imageId(imageId).coverSource(CoverSource.COVER_SOURCE_FALSE)
                .textWatermarkProcess(TextWatermarkProcess.builder().text("UPC").type(Font.WQY_ZENHEI).size(24)
                        .build())
                .imageWatermarkProcess(ImageWatermarkProcess.builder().watermarkId(pictureId).g(Position.SE).t(80)
                        .build())
                .build();
    }
}
