// Shared by steemBroadcast.html and steemTransfer.html: points steem-js at the node and its chain
// (a Hive node signs with Hive's chain id), runs one broadcast and reports it once through
// androidResult.setResult(err, result): "null" on success, "timeout", or the error text.
function broadcast(node, send) {
    var done = false;
    function reply(err, result) {
        if (!done) {
            done = true;
            androidResult.setResult(err, result);
        }
    }
    steem.api.setOptions({url: node, useAppbaseApi: true});
    steem.config.set('chain_id', /hive|anyx\.io/.test(node)
        ? 'beeab0de00000000000000000000000000000000000000000000000000000000'
        : '0000000000000000000000000000000000000000000000000000000000000000');
    setTimeout(function () {
        reply('timeout', '');
    }, 20000);
    send(function (err, result) {
        reply(err ? err.message : 'null', JSON.stringify(result));
    });
}
