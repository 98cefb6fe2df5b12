/*
 * Fetches ad topics through the platform TopicsManager and converts the response into app-level
 * TopicInfo values. getTopics delegates to fetchTopics, which builds the request through the
 * overridable buildRequest, suspends until the callback resumes the coroutine, and then maps the
 * result in buildResult. Subclasses can change the request, or the whole fetch, by overriding the
 * open methods.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.callback.TopicsResultCallback
import app.executor.ModeExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 主题数据源抽象
 *
 * 封装主题请求细节。
 *
 * @property mTopicsManager 主题管理器
 */
abstract class TopicsDataSource(val mTopicsManager: TopicsManager) {

    /**
     * 构建主题请求
     *
     * @param request 主题请求对象
     * @return 主题请求对象
     */
    open fun buildRequest(request: ThemeRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()

    /**
     * 获取主题
     *
     * @param req 主题请求对象
     * @return 主题结果
     */
    open suspend fun getTopics(req: ThemeRequest): TopicsResult {
        return fetchTopics(this, req)
    }

    private suspend fun fetchTopics(ds: TopicsDataSource, req: ThemeRequest): TopicsResult {
        val request = ds.buildRequest(req)
        // The coroutine suspends here until TopicsResultCallback, which holds the continuation,
        // resumes it with the response.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            val executor = ModeExecutor(1)
            val callback = TopicsResultCallback(cont)
            ds.mTopicsManager.getTopics(request, executor, callback)
        }
        return ds.buildResult(response)
    }

    private fun buildResult(response: GetTopicsResponse): TopicsResult {
        val topics = mutableListOf<TopicInfo>()
        // Order and count follow response.topics, so an empty response gives an empty
        // TopicsResult.
        for (info in response.topics) {
            val topic = TopicInfo(
                info.topicId,
                info.taxonomyVersion,
                info.modelVersion
            )
            topics.add(topic)
        }
        return TopicsResult(topics)
    }
}
