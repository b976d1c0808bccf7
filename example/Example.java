/*
 * Calls the open platform through the SDK: a signed request, reading its reply, the three signed
 * callbacks for one task, and the synchronous reply values.
 *
 * Run: java -cp "target/classes:$(cat target/classpath.txt)" example/Example.java URL APP_ID SECRET
 */

import com.gallarix.open.sdk.request.OutHttpRequest;
import com.gallarix.open.sdk.response.OutHttpResponse;
import com.gallarix.open.sdk.service.HiboService;

import java.util.Map;

/**
 * Runs each public HiboService entry point once against the URL given on the command line and
 * prints what comes back, checking nothing.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Three arguments are required, in order URL, app id and secret; with fewer, reading args
        // throws before any request is sent.
        String url = args[0];
        String appId = args[1];
        String secret = args[2];

        // The returned string is the raw reply body, which convert2Map then parses so isSuccess
        // can read its code.
        String reply = HiboService.call(url, appId, "{\"orderNo\":\"A1001\"}", secret);
        System.out.println("call reply: " + reply);
        Map<String, Object> map = HiboService.convert2Map(reply);
        System.out.println("convert2Map: " + map);
        System.out.println("isSuccess: " + HiboService.isSuccess(map));

        // All three callbacks reuse this one task; its taskId must be set, since a null taskId is
        // refused with IllegalArgumentException.
        OutHttpRequest task = new OutHttpRequest().setAppId(appId).setTaskId(1001L).setTaskType("ORDER");
        System.out.println("asynCallbackSuccess: " + HiboService.asynCallbackSuccess(url, task, secret));
        System.out.println("asynCallbackSuccess with result: "
                + HiboService.asynCallbackSuccess(url, task, "{\"state\":\"done\"}", secret));
        System.out.println("asynCallbackFail: "
                + HiboService.asynCallbackFail(url, task, "E01", "{\"reason\":\"out of stock\"}", secret));

        // These three take no URL or secret and only build reply values, so they print even when
        // the platform is unreachable.
        print("callBackSuccess()", HiboService.callBackSuccess());
        print("callBackSuccess(json)", HiboService.callBackSuccess("{\"state\":\"done\"}"));
        print("callBackFail", HiboService.callBackFail("E01", "{\"reason\":\"out of stock\"}"));
    }

    private static void print(String name, OutHttpResponse response) {
        System.out.println(name + ": code=" + response.getCode() + ", success=" + response.getSuccess()
                + ", responseJson=" + response.getResponseJson());
    }
}
