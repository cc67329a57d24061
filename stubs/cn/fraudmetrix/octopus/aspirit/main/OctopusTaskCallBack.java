// Stand-in for the tongdun octopus SDK's OctopusTaskCallBack: the end of a data-authorisation
// task, with its result code (0 = success) and task id.
package cn.fraudmetrix.octopus.aspirit.main;

public interface OctopusTaskCallBack {
    void onCallBack(int code, String taskId);
}
