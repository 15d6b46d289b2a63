// Stand-in for rxhttp.wrapper.param.RxHttpFormParam of the RxHttp library (not the real library):
// a POST whose added fields go in a form body.
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] field : fields) {
            body.add(field[0], field[1]);
        }
        return new Request.Builder().url(resolveUrl()).post(body.build()).build();
    }
}
