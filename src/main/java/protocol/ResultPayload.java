/*
 * Pairs a result code with its payload for passing through Handler messages.
 */
package protocol;

class ResultPayload{
    public int code = -1;
    public Object data = null;

    public ResultPayload(int code, Object data){
        this.code = code;
        this.data = data;
    }
}
